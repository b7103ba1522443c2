/*
 * Holds four string settings in one enum instance, so every caller of AppConfig.INSTANCE sees the
 * same values. Each field stays null until its setter or a direct write fills it, and nothing
 * synchronizes access across threads.
 */
package app.data;

public enum  AppConfig
{
    INSTANCE;

    /**
     * The fields are public, so code can write them directly without going through the setters.
     */
    public String firstValue;
    public String secondValue;
    public String thirdValue;
    public String fourthValue;

    public String getThirdValue()
    {
        return this.thirdValue;
    }

    public String getFirstValue()
    {
        return this.firstValue;
    }

    public String getSecondValue()
    {
        return this.secondValue;
    }

    public String getFourthValue()
    {
        return this.fourthValue;
    }

    public void setThirdValue(String str)
    {
        this.thirdValue = str;
    }

    public void setFirstValue(String str)
    {
        this.firstValue = str;
    }

    public void setSecondValue(String str)
    {
        this.secondValue = str;
    }

    public void setFourthValue(String str)
    {
        this.fourthValue = str;
    }
}
