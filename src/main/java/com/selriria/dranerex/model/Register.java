/*
 * Wraps one Gson-mapped flag, isRegister, which stays false if the JSON omits the key.
 */
package com.selriria.dranerex.model;

import com.google.gson.annotations.SerializedName;

public class Register {
  //{
  // "isRegister": true
  //}

  @SerializedName("isRegister")
  private boolean mRegister;

  public boolean isRegister() {
    return mRegister;
  }

  public void setRegister(boolean register) {
    mRegister = register;
  }
}
