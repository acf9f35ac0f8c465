// Stand-in for the Umeng update service's answer; the stand-in never has one to give.
package com.umeng.update;

public class UpdateResponse {
}
