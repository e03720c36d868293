package com.nortafen.sdk.support.protocol.messages.commands;

import com.nortafen.sdk.support.protocol.messages.ProtocolPacket;
import com.nortafen.sdk.support.protocol.messages.packet.Message2;

import kotlin.Metadata;

@Metadata(
   mv = {1, 1, 13},
   d1 = {"\0(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0005\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001:\u0001\u000eB\u000f\b\u0016\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004B\u0019\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0005\u001a\u0004\u0018\u00010\u0006\u00a2\u0006\u0002\u0010\u0007J\u0010\u0010\u0005\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\rH\u0016R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\b\u001a\u00020\u00038VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\t\u0010\n\u00a8\u0006\u000f"},
   d2 = {"Lcom/nortafen/sdk/support/protocol/model/commands/CommandValue;", "Lcom/nortafen/sdk/support/protocol/model/commands/Command;", "passedType", "", "(B)V", "shouldCancel", "Lcom/nortafen/sdk/support/protocol/model/commands/CommandValue$CommandShouldCancelCondition;", "(BLcom/nortafen/sdk/support/protocol/model/commands/CommandValue$CommandShouldCancelCondition;)V", "type", "getType", "()B", "", "connectionInfo", "Lcom/nortafen/sdk/support/protocol/model/ConnectionInfo;", "CommandShouldCancelCondition", "sdk_releaseProguard"}
)
public final class CommandValue implements Command {
   private final CommandValue.CommandShouldCancelCondition condition;
   private final byte type;

   @Override
   public byte getType() {
      return this.type;
   }

   @Override
   public void populateDiqr(Message2 certificate, ProtocolPacket connectionInfo) {
      Command.DefaultImpls.populateDiqr(this, certificate, connectionInfo);
   }

   @Override
   public boolean shouldCancel(ProtocolPacket connectionInfo) {
      CommandValue.CommandShouldCancelCondition condition = this.condition;
      return condition != null ? condition.shouldCancel(connectionInfo) : false;
   }

   public CommandValue(byte type, CommandValue.CommandShouldCancelCondition condition) {
      this.type = type;
      this.condition = condition;
   }

   public CommandValue(byte type) {
      this(type, null);
   }

   @Metadata(
      mv = {1, 1, 13},
      d1 = {"\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&\u00a8\u0006\u0006"},
      d2 = {"Lcom/nortafen/sdk/support/protocol/model/commands/CommandValue$CommandShouldCancelCondition;", "", "shouldCancel", "", "connectionInfo", "Lcom/nortafen/sdk/support/protocol/model/ConnectionInfo;", "sdk_releaseProguard"}
   )
   public interface CommandShouldCancelCondition {
      boolean shouldCancel(ProtocolPacket connectionInfo);
   }
}
