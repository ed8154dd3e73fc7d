package com.cytato.scribble.entity;

import com.koushikdutta.async.ByteBufferList;

/**
 * A binary message of the scribble channel: a header of four ints (package length, command id,
 * request id, command buffer length) and a body.
 */
public abstract class Message {

    protected int m_packageLen;
    protected int m_cmdId;
    protected int m_reqId;
    protected int m_cmdBufferLen;

    public abstract byte[] write();

    public abstract void read(ByteBufferList data);
}
