/*
 * Response shape that adds nothing to the common Res fields.
 */
package com.android.chmo.http.response;

public class RegisterRes extends Res {

}
