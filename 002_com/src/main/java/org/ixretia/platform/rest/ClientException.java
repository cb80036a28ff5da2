/*
 * Checked exception tagged with a QName code. The four-argument string constructor marks it as
 * coming from the server and keeps the server's message and stack trace; the other constructors
 * mark it local and leave both null. getMessage puts the code in front and, for server errors,
 * adds the two server fields on their own lines.
 */
package org.ixretia.platform.rest;

import javax.xml.namespace.QName;

import org.ixretia.platform.ClientExceptionCodes;

public class ClientException extends Exception implements ClientExceptionCodes {

   protected QName code;
   protected boolean isFromServer;
   protected String serverStackTrace;
   protected String serverMessage;

   /**
    * The only constructor that sets isFromServer to true; it takes no cause.
    */
   public ClientException(QName code, String message, String serverMessage, String serverStackTrace) {
      super(message);
      this.code = code;
      this.serverMessage = serverMessage;
      this.serverStackTrace = serverStackTrace;
      this.isFromServer = true;
   }

   public ClientException(QName code, String message, Throwable cause) {
      super(message, cause);
      this.code = code;
      this.isFromServer = false;
   }

   public ClientException(QName code, String message) {
      super(message);
      this.code = code;
      this.isFromServer = false;
   }

   public ClientException(QName code, Throwable cause) {
      super(cause);
      this.code = code;
      this.isFromServer = false;
   }

   public QName getCode() {
      return code;
   }

   public boolean isFromServer() {
      return isFromServer;
   }

   public String getServerStackTrace() {
      return serverStackTrace;
   }

   public String getServerMessage() {
      return serverMessage;
   }

   /**
    * A local error reads "[code]: message"; a server error adds "Server Message:" and "Server
    * Stack Trace:" lines, which print "null" when those strings were passed as null.
    */
   public String getMessage() {
      if (!isFromServer()) {
         return "[" + getCode() + "]: " + super.getMessage();
      } else {
         return "[" + getCode() + "]: " + super.getMessage() + "\n" +
                 "Server Message: " + getServerMessage() + "\n" +
                 "Server Stack Trace: " + getServerStackTrace();
      }
   }

}
