/*
 * Three lowercase constants; name() returns user, chat or live as written.
 */
package com.selriria.dranerex.model;

public enum ReportType {
    user,
    chat,
    live
}
