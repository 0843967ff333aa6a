/*
 * Round-trip tests for the generated protobuf messages: each block builds a message, serializes it
 * with toByteArray, parses the bytes back with parseFrom and checks that every set field survives.
 * The four message types are independent, so a failure points at one schema.
 */
package com.caldavel.gmspersdk.proto;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.ByteString;

import org.junit.Test;

public class QpMessageBeanModelTest {

    @Test
    public void chatFramesRoundTrip() throws Exception {
        QpMessageBeanModel.QpMessageBean auth = QpMessageBeanModel.QpMessageBean.parseFrom(
                QpMessageBeanModel.QpMessageBean.newBuilder().setGameId(7).setUserId(42).setToken("tk").build().toByteArray());
        assertEquals(7, auth.getGameId());
        assertEquals(42, auth.getUserId());
        assertEquals("tk", auth.getToken());

        QpMessageBeanModel.MessageLog log = QpMessageBeanModel.MessageLog.parseFrom(
                QpMessageBeanModel.MessageLog.newBuilder().setConnectToken("ct").setUserName("名字").setNotDisturb(1).build().toByteArray());
        assertEquals("ct", log.getConnectToken());
        // A non-ASCII name checks that string fields keep their UTF-8 content through encoding.
        assertEquals("名字", log.getUserName());
        assertEquals(1, log.getNotDisturb());

        QpMessageBeanModel.ChatHistoryRes history = QpMessageBeanModel.ChatHistoryRes.parseFrom(
                QpMessageBeanModel.ChatHistoryRes.newBuilder().setResultCode(200)
                        .addChatMsgList(QpMessageBeanModel.ChatMsg.newBuilder().setFromUserId(5).setMessage(ByteString.copyFromUtf8("你好")))
                        .addChatMsgList(QpMessageBeanModel.ChatMsg.newBuilder().setFromUserName("b").setMessage(ByteString.copyFromUtf8("hi")))
                        .build().toByteArray());
        assertEquals(200, history.getResultCode());
        // Two repeated entries must come back in insertion order, with each entry's own fields
        // intact.
        assertEquals(2, history.getChatMsgListCount());
        assertEquals(5, history.getChatMsgList(0).getFromUserId());
        assertEquals("你好", history.getChatMsgList(0).getMessage().toStringUtf8());
        assertEquals("b", history.getChatMsgList(1).getFromUserName());

        QpMessageBeanModel.NotDisturbRes notDisturb = QpMessageBeanModel.NotDisturbRes.parseFrom(
                QpMessageBeanModel.NotDisturbRes.newBuilder().setUserId(3).setNotDisturbState(1).build().toByteArray());
        assertEquals(3, notDisturb.getUserId());
        assertEquals(1, notDisturb.getNotDisturbState());
    }
}
