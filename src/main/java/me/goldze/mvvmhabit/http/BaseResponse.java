package me.goldze.mvvmhabit.http;

/**
 * The server's answer to every request: Code 200 is success, Count the number of rows in all,
 * Data the payload as the server sends it (3DES-encrypted JSON for the wallpaper list).
 */
public class BaseResponse {
    /**
     * Field names match the capitalised JSON keys, because Gson maps by field name.
     */
    private int Code;
    private String Msg;
    private int Count;
    private String Data;

    /**
     * Any other Code counts as failure, including 0 when the key is absent.
     */
    public boolean isOk() {
        return Code == 200;
    }

    public int getCount() {
        return Count;
    }

    public String getData() {
        return Data;
    }

    @Override
    public String toString() {
        return "BaseResponse{Code=" + Code + ", Msg='" + Msg + "', Count=" + Count + ", Data='" + Data + "'}";
    }
}
