package com.talvevik.damingbai.injector.module;

import dagger.Module;

/*
 * 设置
 * */
@Module
public class SettingModule {}
