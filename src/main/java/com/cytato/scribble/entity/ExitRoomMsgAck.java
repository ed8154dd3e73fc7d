/*
 * Decodes an ExitRoomMsgAck frame of command id 1002 by reading five ints in order: package
 * length, command id, request id, command buffer length and the result status code; write produces
 * an empty array.
 */
package com.cytato.scribble.entity;

import com.koushikdutta.async.ByteBufferList;

public class ExitRoomMsgAck extends Message {

    public static final int ID = 1002;
    int m_result; //返回的状态码

    public int getM_result() {
        return m_result;
    }

    public void setM_result(int m_result) {
        this.m_result = m_result;
    }

    public ExitRoomMsgAck() {

    }

    @Override
    public byte[] write() {
        return new byte[0];
    }

    @Override
    public void read(ByteBufferList data) {
        m_packageLen = data.getInt();
        m_cmdId = data.getInt();
        m_reqId = data.getInt();
        m_cmdBufferLen = data.getInt();
        m_result = data.getInt();
    }
}
