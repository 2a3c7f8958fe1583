package com.obbefen.vb800.bean;

/**
 * Default class retention, unlike the sibling annotations, which keep theirs only in source.
 */
public @interface AlarmType{
    /**正常*/
    int None = 0;
    /**预警*/
    int Warning = 1;
    /**报警*/
    int Alarm = 2;

}
