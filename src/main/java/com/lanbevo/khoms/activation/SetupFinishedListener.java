/*
 * Receives startSetup's result; code 0 means billing is supported.
 */
package com.lanbevo.khoms.activation;

interface SetupFinishedListener {
	void onSetupFinished(ErrorInfo result);
}
