/*
 * Two lowercase constants, so valueOf and name() use exactly male and female.
 */
package com.selriria.dranerex.model;

public enum Gender
{
    male, female
}
