/*
 * Dagger factory with one shared instance from getInstance(); each get() or createCommand() call
 * returns a new CommandInstance, so callers never share a command object.
 */
package com.nortafen.sdk.support.protocol.messages.commands;

import dagger.internal.Factory;

public final class CommandFactory implements Factory {
   private static final CommandFactory instance = new CommandFactory();

   @Override
   public Object get() {
      return this.createCommand();
   }

   public static CommandInstance newCommand() {
      return new CommandInstance();
   }

   public CommandInstance createCommand() {
      return newCommand();
   }

   public static CommandFactory getInstance() {
      return instance;
   }
}
