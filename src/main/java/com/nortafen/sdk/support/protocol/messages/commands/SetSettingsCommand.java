package com.nortafen.sdk.support.protocol.messages.commands;

import com.nortafen.sdk.common.DeviceSetting;
import com.nortafen.sdk.support.protocol.handlers.DeviceList;
import com.nortafen.sdk.support.protocol.messages.ProtocolPacket;
import com.nortafen.sdk.support.protocol.messages.packet.Message2;
import com.nortafen.sdk.support.protocol.messages.packet.TlvMessage;

import java.util.List;

import kotlin.Metadata;

@Metadata(
   mv = {1, 1, 13},
   d1 = {"\0<\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0005\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0018\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u000eH\u0016J\u001e\u0010\u000f\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\u00102\f\u0010\u0011\u001a\b\u0012\u0004\u0012\u00020\u00130\u0012H\u0002R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u0005\u001a\u00020\u00068VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0007\u0010\b\u00a8\u0006\u0014"},
   d2 = {"Lcom/nortafen/sdk/support/protocol/model/commands/SetSettingsCommand;", "Lcom/nortafen/sdk/support/protocol/model/commands/Command;", "pendingSettings", "Lcom/nortafen/sdk/support/protocol/machinedelegateimpl/PendingSettings;", "(Lcom/nortafen/sdk/support/protocol/machinedelegateimpl/PendingSettings;)V", "type", "", "getType", "()B", "populateDiqr", "", "certificate", "Lcom/nortafen/sdk/support/protocol/model/certificate/UniKeyCertificate;", "connectionInfo", "Lcom/nortafen/sdk/support/protocol/model/ConnectionInfo;", "putSettingCert", "Lcom/nortafen/sdk/support/protocol/model/certificate/AbstractCertificate;", "deviceSettings", "", "Lcom/nortafen/sdk/common/DeviceSetting;", "sdk_releaseProguard"}
)
public final class SetSettingsCommand implements Command {
   private final DeviceList pendingSettings;

   // Packs the settings into a nested message stored under tag -73
   private final void writeSettings(TlvMessage message, List<? extends DeviceSetting> settings) {
      Message2 settingsMessage = new Message2();
      for (DeviceSetting setting : settings) {
         settingsMessage.put((byte) setting.getSettingType(), setting.getData());
      }

      message.put((byte)-73, settingsMessage.toBytes());
   }

   @Override
   public byte getType() {
      return (byte)-80;
   }

   @Override
   public void populateDiqr(Message2 certificate, ProtocolPacket connectionInfo) {
      Command.DefaultImpls.populateDiqr(this, certificate, connectionInfo);
      if(!this.pendingSettings.isEmpty() || this.pendingSettings.isComplete()) {
         TlvMessage message = (TlvMessage)certificate;
         List<DeviceSetting> settings = this.pendingSettings.getDevices();
         this.writeSettings(message, settings);
         this.pendingSettings.clear();
      } else {
         // nothing pending to send
         certificate.put((byte)-80, (byte)-80);
         certificate.put((byte)-74, (byte)58);
      }
   }

   @Override
   public boolean shouldCancel(ProtocolPacket connectionInfo) {
      return Command.DefaultImpls.shouldCancel(this, connectionInfo);
   }

   public SetSettingsCommand(DeviceList pendingSettings) {
      this.pendingSettings = pendingSettings;
   }
}
