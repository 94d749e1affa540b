/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.selriria.dranerex.model;

public class CoinPrice {
}
