/*
 * Wraps a single string, res1, with a getter and setter.
 */
package com.calbedor.ckm.qa;

public class QaSentenceQueryResult
{
     private String res1;

     public String getRes1()
    {
        return res1;
    }

     public void setRes1(String res1)
    {
        this.res1 =res1;
    }

}
