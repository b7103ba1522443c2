package com.briverex.tdweilaiapp.base.app;

/**
 * 组件初始化入口，由 Application 启动时调用
 */
public interface IComponentApplication {
    void init();
}
