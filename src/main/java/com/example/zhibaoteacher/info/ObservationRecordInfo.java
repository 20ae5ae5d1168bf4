package com.example.zhibaoteacher.info;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Pairs a record text with a list of LocalMedia; setList stores the given list itself, so later
 * changes by the caller show through getList.
 */
public class ObservationRecordInfo {

    private String record;
    private List<LocalMedia> list;

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public List<LocalMedia> getList() {
        return list;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }
}
