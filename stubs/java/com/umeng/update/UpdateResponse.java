package com.umeng.update;

/**
 * Plain stand-in for the Umeng update SDK's UpdateResponse (the new version's details), written
 * for this project from its callers; the stand-in never has one to give.
 */
public class UpdateResponse {
}
