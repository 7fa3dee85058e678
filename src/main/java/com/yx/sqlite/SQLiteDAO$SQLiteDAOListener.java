package com.yx.sqlite;

import java.util.ArrayList;

/**
 * 异步操作监听接口
 * 
 */
public interface SQLiteDAO$SQLiteDAOListener {

    /**
     * 读取完毕
     * 
     * @param objects 所有读取的数据
     */
    public void onSelectAllDone(ArrayList objects);

    /**
     * 删除完毕
     */
    public void onDeleteDone();

    /**
     * 插入完毕
     */
    public void onInsertDone();

    /**
     * 全部删除完毕
     */
    public void onDeleteAllDone();

    /**
     * 更新完毕
     */
    public void onUpdateDone();

}
