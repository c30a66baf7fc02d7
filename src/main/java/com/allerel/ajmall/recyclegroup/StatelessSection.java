/*
 * Abstract Section subtype whose constructor only passes its layout parameters on to the
 * superclass.
 */
package com.allerel.ajmall.recyclegroup;

/**
 * 没有加载中/失败/空状态的普通分组：总是显示头部、全部条目和尾部。
 */
public abstract class StatelessSection extends Section {

    public StatelessSection(SectionParameters sectionParameters) {
        super(sectionParameters);
    }
}
