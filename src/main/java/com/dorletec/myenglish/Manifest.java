/*
 * Holds the custom permission name as a compile-time string constant.
 */
package com.dorletec.myenglish;

public final  class Manifest { 
  public final static class permission { 
    public final static String TT_PANGOLIN = "com.dorletec.myenglish.openadsdk.permission.TT_PANGOLIN";
  } 
}
