/*
 * Named integer error codes, whose names repeat their values, shared through this interface.
 */
package com.pelmerex.duozimi.api.network.error;

public interface ErrorCodes {
	
	int CODE_MINUS_1 = -1;
	int CODE_1 = 1;
	int CODE_2 = 2;
	int CODE_3 = 3;
	int CODE_4 = 4;
	int CODE_10 = 10;

	int CODE_10086 = 10086;

	int CODE_11 = 11;



    int CODE_188 = 188;
	
	
	int CODE_6205 = 6205;

}
