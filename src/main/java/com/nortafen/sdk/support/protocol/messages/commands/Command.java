package com.nortafen.sdk.support.protocol.messages.commands;

import com.nortafen.sdk.support.protocol.messages.ProtocolPacket;
import com.nortafen.sdk.support.protocol.messages.packet.Message2;

import kotlin.Metadata;

@Metadata(
   mv = {1, 1, 13},
   d1 = {"\0*\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0005\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\bf\u0018\u00002\u00020\u0001J\u0018\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000bH\u0016J\u0010\u0010\f\u001a\u00020\r2\u0006\u0010\n\u001a\u00020\u000bH\u0016R\u0012\u0010\u0002\u001a\u00020\u0003X\u00a6\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0004\u0010\u0005\u00a8\u0006\u000e"},
   d2 = {"Lcom/nortafen/sdk/support/protocol/model/commands/Command;", "", "type", "", "getType", "()B", "populateDiqr", "", "certificate", "Lcom/nortafen/sdk/support/protocol/model/certificate/UniKeyCertificate;", "connectionInfo", "Lcom/nortafen/sdk/support/protocol/model/ConnectionInfo;", "shouldCancel", "", "sdk_releaseProguard"}
)
public interface Command {
   byte getType();

   void populateDiqr(Message2 certificate, ProtocolPacket connectionInfo);

   boolean shouldCancel(ProtocolPacket connectionInfo);

   @Metadata(
      mv = {1, 1, 13}
   )
   public static final class DefaultImpls {
      public static void populateDiqr(Command command, Message2 certificate, ProtocolPacket connectionInfo) {
         // nothing to add by default
      }

      public static boolean shouldCancel(Command command, ProtocolPacket connectionInfo) {
         return false;
      }
   }
}
