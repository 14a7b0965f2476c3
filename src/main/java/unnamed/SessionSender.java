/*
 * Sends one-shot requests built from string arguments. Each public method parses a context name,
 * an object name and an instance id. send then resolves the host, obtains a connection and sends a
 * single data item, with query options that match the request kind. A listener drains every result
 * set into the output sink, and progress and failures are logged to the same sink as lines.
 */
package unnamed;

/**
 * Sends queries and updates to a host and writes the results to an output sink.
 */
public final class SessionSender
{

   private final HostResolver cache = new HostResolver();
   private MessageSink2 output;

   public SessionSender(MessageSink2 output)
   {
      this.output = output;
   }

   public final void sendQuery(String hostname, String type,
      String object, String id)
   {
      ContextSpec tc = parseTarget(type);
      NamedItem2 oi = parseObject(object);
      ObjectInstance tai = InstanceParser.parse(id);
      // A query asks for one ordered result.
      send(hostname, tc, oi, tai, QueryOptions.of(
         Protocol.QUERY), null);
   }

   public final void sendUpdate(String hostname, String type,
      String object, String id)
   {
      ContextSpec tc = parseTarget(type);
      NamedItem2 oi = parseObject(object);
      ObjectInstance tai = InstanceParser.parse(id);
      // Updates use no result limit and no ordering.
      send(hostname, tc, oi, tai, QueryOptions.unlimited(
         Protocol.UPDATE), null);
   }

   public final void sendWithData(String hostname, String type,
      String object, String id, byte[] data)
   {
      ContextSpec tc = parseTarget(type);
      NamedItem2 oi = parseObject(object);
      ObjectInstance tai = InstanceParser.parse(id);
      send(hostname, tc, oi, tai, QueryOptions.of(
         Protocol.DATA), data);
   }

   /**
    * A trailing _i selects a non-local context, while _a or no suffix selects a local one. The
    * two-character suffix is dropped, so "abc_i" looks up "abc" with local false.
    */
   private static ContextSpec parseTarget(String typeStr)
   {
      boolean local = true;
      if (typeStr.endsWith("_i"))
      {
         local = false;
         typeStr = typeStr.substring(0, typeStr.length() - 2);
      } else
      {
         if (typeStr.endsWith("_a"))
         {
            local = true;
            typeStr = typeStr.substring(0, typeStr.length() - 2);
         }
      }
      return ContextSpec.of(ProtectionContext.fromString(
         typeStr), local);
   }

   private static NamedItem2 parseObject(String objectName)
   {
      // A name without an underscore is split before each capital letter, then upper-cased for
      // lookup. "portStatus" becomes "PORT_STATUS", and a leading capital adds a leading
      // underscore.
      if (objectName.indexOf("_") < 0)
      {
         StringBuffer canonical = new StringBuffer();
         for (int i = 0; i < objectName.length(); i++)
         {
            char ch = objectName.charAt(i);
            if (Character.isUpperCase(ch))
            {
               canonical.append("_");
            }
            canonical.append(ch);
         }
         objectName = canonical.toString();
      }
      NamedItem2 oi = ObjectRegistry.getInstance().lookup(
         objectName.toUpperCase());
      if (oi != null)
         return oi;
      // The message shows the name after underscores were inserted but before upper-casing.
      throw new IllegalArgumentException("Unknown object: "
         + objectName);
   }

   private void send(String hostname, ContextSpec target,
      NamedItem2 object, ObjectInstance inst,
      QueryOptions opts, byte[] data)
   {
      Direction ta = new Direction(cache.resolve(hostname));
      TerminalConnection conn = connect(ta);
      // connect has already logged the failure, so the request is dropped without further output.
      if (conn == null)
      {

         return;
      }
      ResponseListener listener = new ResponseListener()
      {
         public final void onResponse(ValueEvent info)
         {
            drain(SessionSender.this, info);
         }
      };
      MessageSink tx = new MessageSink();
      DataItem item = ObjectRegistry.createItem(object, inst, target);
      // Octet-string items take the raw bytes; any other item gets them decoded with the platform
      // default charset.
      if (data != null)
      {
         if (item instanceof OctetStringValue)
            item.setBytes(data);
         else
            item.setString(new String(data));
      }
      tx.add(item);
      log("Sending " + opts + " " + target + " (" + target.getFlags() + ")" + " : " + object.name + ", " + inst);
      conn.sendRequest(listener, null, tx, opts);
   }

   private void log(Object message)
   {
      output.showMessage(message.toString() + System.getProperty("line.separator"));
   }

   /**
    * Pulls results from the event until it returns null, showing each one; when the first read is
    * already null, that is logged instead.
    */
   private void drainResponses(ValueEvent info)
   {
      MessageSink rx = info.getSourceState();
      if (rx == null)
         log("No transactions received in the session");
      while (rx != null)
      {
         output.showItems(rx);
         rx = info.getSourceState();
      }
   }

   private TerminalConnection connect(Direction ta)
   {
      // Points both singletons at the target before asking for a connection. An existing
      // connection is reused, and a new one is opened only when none exists.
      SessionSettings.getInstance().setTarget(ta);
      PowerSource.getInstance().setTarget(ta);
      try
      {
         TerminalConnection phc = PowerSource.getInstance().getConnection();
         if (phc == null)
         {
            phc = PowerSource.getInstance().connect((ConnectionCallback)null);
            log("Connected to " + ta);
         }
         return phc;
      } catch (ConnectionFailedException ioe)
      {
         log("Failed to connect to " + ta + " due to " + ioe);
         return null;
      }
   }

   public static void drain(SessionSender session,
        ValueEvent info)
   {
      session.drainResponses(info);
   }
}
