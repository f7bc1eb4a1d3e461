/* Stand-in for the iFlytek speech SDK: a recognition error. */
package com.iflytek.speech;

public class SpeechError extends Exception {
}
