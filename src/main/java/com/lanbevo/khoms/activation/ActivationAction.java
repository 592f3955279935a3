package com.lanbevo.khoms.activation;

public enum ActivationAction {
	activate,	// فعال کردن
	deactivate,	// دی اکتیو کردن
    already_activated // قبلا فعال شده
}
