/*
 * Declares an empty public sample class with no fields or methods.
 */
package com.calbedor.ckm.samples;

public class CorrectEnTest 
{
}
