/*
 * Six named integer codes; each field is implicitly public, static and final.
 */
package com.mitetec;

public interface ResultCodes
{

	int CODE_1011 = 1011;

	int CODE_61448 = 61448;

	int CODE_4000 = 4000;

	int CODE_4008 = 4008;

	int CODE_4085 = 4085;

	int CODE_1024 = 1024;
}
