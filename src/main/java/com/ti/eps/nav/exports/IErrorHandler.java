package com.ti.eps.nav.exports;

import com.ti.et.resourceManagement.exports.IResourceManagement;

/**
 * Shows errors to the user. The showError forms take resource keys, the showNonLocalizedError
 * forms the text itself.
 */
public interface IErrorHandler {

	void showError(String message);

	void showError(String message, Exception e);

	/**
	 * This is the only form that is passed its resource manager and an exception log besides the
	 * texts.
	 */
	void showError(String title, String userMsg, StringBuffer exceptionLog, IResourceManagement resourceManagement);

	void showNonLocalizedError(String message);

	void showNonLocalizedError(String message, Exception e);
}
