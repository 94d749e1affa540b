/*
 * Has no fields, so Gson reads any JSON object into it and keeps nothing.
 */
package com.selriria.dranerex.im.payload;

public class UserNoAllow {
}
