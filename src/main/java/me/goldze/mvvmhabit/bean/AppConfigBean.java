/*
 * Plain data holder for one configuration entry, with a getter and setter for each field.
 * AppConfigUtils builds a list of these from a stored JSON string with a default Gson, which
 * matches JSON keys to these capitalised field names exactly.
 */
package me.goldze.mvvmhabit.bean;

public class AppConfigBean {

    private String Id;
    private String Desc;
    private String Code;
    /**
     * For the matching entry, this holds JSON object text that getHideIconInfo parses for its use
     * key.
     */
    private String Text;
    /**
     * Compared with the string "3001" by getHideIconInfo to pick which entry to read.
     */
    private String AppCode;
    private int Status;
    private String CreateTime;
    private String UpdateTime;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getText() {
        return Text;
    }

    public void setText(String Text) {
        this.Text = Text;
    }

    public String getAppCode() {
        return AppCode;
    }

    public void setAppCode(String AppCode) {
        this.AppCode = AppCode;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }
}
