package com.welrano.securenote;

public class GetLists {
    private String id;
    private String tt,mt,dt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    String getTt() {
        return tt;
    }

    void setTt(String tt) {
        this.tt = tt;
    }

    String getMt() {
        return mt;
    }

    void setMt(String mt) {
        this.mt = mt;
    }

    String getDt() {
        return dt;
    }

    void setDt(String dt) {
        this.dt = dt;
    }
}
