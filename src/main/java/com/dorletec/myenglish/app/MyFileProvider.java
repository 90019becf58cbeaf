/*
 * Subclasses AndroidX FileProvider and adds no members, so all its behavior is inherited.
 */
package com.dorletec.myenglish.app;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {

}
