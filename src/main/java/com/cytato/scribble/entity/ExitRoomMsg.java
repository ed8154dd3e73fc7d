/*
 * Serializes an ExitRoomMsg, carrying the room id as UTF-8, into a big-endian frame with command
 * id 22 and request id 1.
 */
package com.cytato.scribble.entity;

import com.koushikdutta.async.ByteBufferList;
import com.cytato.scribble.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.nio.ByteOrder;

public class ExitRoomMsg extends Message {

    public static final int ID = 22;
    private String roomId; // 房间ID

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public ExitRoomMsg() {
    }

    @Override
    public byte[] write() {
        // roomId must be set first; a null roomId throws NullPointerException at getBytes.
        byte[] roomIdBuf = new byte[0];

        try {
            roomIdBuf = roomId.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // For roomId "r1" (2 bytes): roomIdLen 2, sendBufLen 10, packLen 22. With five four-byte
        // ints plus the 2 id bytes, packLen equals the whole frame length.
        byte[] roomIdLenBuf = Utils.intToBytes(roomIdBuf.length, ByteOrder.BIG_ENDIAN);
        byte[] sendBufLenBuf = Utils.intToBytes(roomIdBuf.length + 8, ByteOrder.BIG_ENDIAN);
        byte[] packLenBuf = Utils.intToBytes(roomIdBuf.length + 20, ByteOrder.BIG_ENDIAN);

        byte[] cmdBuf = Utils.intToBytes(ID, ByteOrder.BIG_ENDIAN);
        byte[] reqBuf = Utils.intToBytes(1, ByteOrder.BIG_ENDIAN);

        return Utils.concatAll(packLenBuf, cmdBuf, reqBuf, sendBufLenBuf, roomIdLenBuf, roomIdBuf);
    }

    @Override
    public void read(ByteBufferList data) {

    }
}
