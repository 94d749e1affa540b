/*
 * Holds an int count and a list of strings named heads; nothing in the class ties the count to the
 * list size.
 */
package com.selriria.dranerex.model;

import java.util.List;

public class MatchRandomUser {
    private int num;
    private List<String> heads;

    public List<String> getHeads() {
        return heads;
    }

    public int getNum() {
        return num;
    }

    public void setHeads(List<String> heads) {
        this.heads = heads;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
