/*
 * Checks form input: names against a letter-based pattern, emails against the platform email
 * pattern, password length, and digit-only numbers. The password result is stored in a static
 * field shared by every instance.
 */
package com.app.mirachiapp.util;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidationPage {

	private  Pattern pattern;
	private Matcher matcher;
	/**
	 * Letters of any script plus space, dot, apostrophe and hyphen, at least one character, so "de
	 * la Cruz" matches and "R2" does not.
	 */
	private static final String USERNAME_PATTERN =  "^[\\p{L} .'-]+$";
	private static int flag;

	public ValidationPage() {
		pattern = Pattern.compile(USERNAME_PATTERN);
	}

	public boolean validate(final String username) {
		matcher = pattern.matcher(username);
		return matcher.matches();

	}

	public static final boolean isValidEmail(CharSequence target){
		return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
	}
	
	public int checkPassword(String strPassword) {
		if (strPassword.length() < 6) {
			flag = 1; // "Password is too short!";
		} else {
			flag = 0;
		}

		return flag;

	}

	
	/**
	 * True only for a non-empty run of digits that does not start with 0: "123" passes, while
	 * "0123" and "" fail.
	 */
	public static boolean checkNumber(String strNumber) {
		char ch[] = strNumber.toCharArray();
		if(ch.length > 0 && ch[0] != '0')
		{
			for (int i = 0; i < strNumber.length(); i++) {
				if (!Character.isDigit(strNumber.charAt(i))) 
					return false;
			}
		}else{  
			return false;
		}return true;
		
	}
}
