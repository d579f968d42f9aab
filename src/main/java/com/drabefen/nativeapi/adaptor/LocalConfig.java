/*
 * A config entry keyed by code that holds candidate values. Each Value pairs a string with an
 * array of Condition objects, and each Condition names a property and a value. Every member is a
 * public field with a plain getter and setter, so data can be filled either way.
 */
package com.drabefen.nativeapi.adaptor;

import java.util.ArrayList;

public class LocalConfig
{
    public String code;
    /**
     * ArrayList keeps the values in their given order; getValues returns the list itself, not a
     * copy.
     */
    public ArrayList<Value> values;
    
    public String getCode()
    {
        return code;
    }
    
    public ArrayList<Value> getValues()
    {
        return values;
    }
    
    public void setCode(String code)
    {
        this.code = code;
    }
    
    public void setValues(ArrayList<Value> values)
    {
        this.values = values;
    }
    
    public static class Value
    {
        public String value;
        
        public Condition[] conditions;
        
        public Condition[] getConditions()
        {
            return conditions;
        }
        
        public String getValue()
        {
            return value;
        }
        
        public void setConditions(Condition[] conditions)
        {
            this.conditions = conditions;
        }
        
        public void setValue(String value)
        {
            this.value = value;
        }
    }
    
    /**
     * Static nested, so it can be built without a LocalConfig instance, e.g. new
     * LocalConfig.Condition().
     */
    public static class Condition
    {
        public String property;
        
        public String value;
        
        public String getProperty()
        {
            return property;
        }
        
        public String getValue()
        {
            return value;
        }
        
        public void setProperty(String property)
        {
            this.property = property;
        }
        
        public void setValue(String value)
        {
            this.value = value;
        }
    }
}
