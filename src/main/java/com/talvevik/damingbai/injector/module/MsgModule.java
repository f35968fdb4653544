package com.talvevik.damingbai.injector.module;

import dagger.Module;

/*
 * 消息
 * */
@Module
public class MsgModule {}
