/*
 * readLoop runs on the thread made in the constructor once start is called, and repeats until an
 * exception ends it. That exception is then turned into a ConnectionError and printed once on the
 * console unless stop was called. It is also sent as a StateEvent to each listener on the Swing
 * event thread, with the reader blocked until they finish. Listeners therefore belong before
 * start, which addListener asserts. The mark set at each packet start lets both skipping and the
 * hex dump of a failed packet rewind to it.
 */
package unnamed;

import java.awt.EventQueue;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads inbound packets from the connection stream on its own thread and hands each one to the session
 * registered for its session number; packets of unknown sessions are skipped.
 */
public class HF
{
	private final ResettableInputStream inputStream;
	private final SessionManager handlerRegistry;
	private final List listeners = new ArrayList();
	public int packetCount;
	private boolean stopped = false;// once set, failures are no longer reported on the console
	private final Thread thread;

	public HF(ResettableInputStream inputStream, SessionManager handlerRegistry)
	{
		this.inputStream = inputStream;
		this.handlerRegistry = handlerRegistry;
		thread = new Thread(new Runnable()
	{
		public final void run()
		{readLoop();}
	}
		, "IncomingConnection");
	}

	public final void start()
	{
		thread.start();
	}

	public final void readLoop()
	{
		Exception ex;
		// One header packet is reused for every read; only its header fields are copied into the
		// matching session's packet.
		SessionPacket packet = new SessionPacket(handlerRegistry);
		try
		{
			do
			{
				inputStream.setAutoReset(false);
				// remember the packet start so an unknown packet can be skipped from there
				inputStream.mark(1600);
				packet.readHeader(inputStream);
				Integer sessionNumber = packet.sessionNumber;
				// Looked up once: a session that times out meanwhile has its packet skipped.
				SessionPacket inputPacket = handlerRegistry.getSession(sessionNumber);
				if(inputPacket != null)
				{
					inputPacket.copyFrom(packet);
					short mode = inputPacket.receive(new DataInputStream(inputStream));
					// The session stays registered only when it had a nonzero mode and receive
					// returned 0; with mode 0 it is removed after any packet.
					if(shouldDispatch(inputPacket, mode))
					{
						handlerRegistry.removeSession(inputPacket);
					}
				} else
				{
					inputStream.setAutoReset(false);
					// skipFully resets to the mark first, so packet.length is counted from the
					// start of the header, not from after it.
					skipFully(packet.length);
				}
				packetCount++;
			} while(true);
		}
		catch(SocketException ex2)
		{
			ex = ex2;
		}
		catch(Exception ex3)
		{
			ex = ex3;
		}
		// The loop leaves only by an exception, and both catches take the same path.
		handleException(ex);
	}

	private void handleException(Exception ex)
	{
		ConnectionError error = ConnectionError.fromException(ex);
		handleFailure(error, ex);
		dispatchToListeners(error);
	}

	private static boolean shouldDispatch(SessionPacket inputPacket, short mode)
	{
		if(inputPacket.mode != 0 && mode == 0)
		{
			return false;
		} else
		{
			return true;
		}
	}

	/**
	 * skip may return 0 without being at the end, so reading one byte then tells a stall from end
	 * of stream. Example: 10 to skip, skip gives 4 then 0, read gets a byte, so 5 remain.
	 */
	private void skipFully(int packetLength)
			throws IOException
	{
		inputStream.reset();
		int toSkip = packetLength;
		do
		{
			long skipped = inputStream.skip(toSkip);
			if(skipped > 0L)
			{
				toSkip = (int)((long)toSkip - skipped);
			} else if(inputStream.read() < 0)
			{
				throw new EOFException();
			} else
			{
				toSkip--;
			}
		} while(toSkip > 0);
	}

	private void handleFailure(ConnectionError error, Exception ex)
	{
		if(stopped)
		{
			return;
		}
		if(error.isFatal())
		{
			reportProtocolError(ex);
		} else
		{
			reportConnectionLost(error);
		}
	}

	private void dispatchToListeners(final ConnectionError error)
	{
		try
		{
			EventQueue.invokeAndWait(new Runnable()
		{
			public final void run()
			{
				StateEvent event = new StateEvent(HF.this, error);
				ValueListener3 listener;
				for(Iterator iterator = HF.getListeners(HF.this).iterator(); iterator.hasNext(); listener.onEvent(event))
				{
					listener = (ValueListener3)iterator.next();
				}

			}
		}
		);
		}
		catch(InterruptedException e)
		{
			e.printStackTrace();
		}
		catch(InvocationTargetException e)
		{
			e.printStackTrace();
		}
	}

	private void reportProtocolError(Exception ex)
	{
		PrintStream ps = System.out;
		ps.println((new StringBuilder()).append("Protocol Error: ").append(ex.getMessage()).toString());
		try
		{
			dumpTransaction();
		}
		catch(IOException e)
		{
			ps.println(" -- Failed to dump current transation --");
		}
		ex.printStackTrace(ps);
	}

	/**
	 * Rewinds to the packet's mark and prints at most 1000 bytes as hex padded with '0' to two
	 * characters, breaking the line after every 32 bytes.
	 */
	private void dumpTransaction()
			throws IOException
	{
		inputStream.reset();
		int i = inputStream.read();
		int j = 0;
		for(; i != -1 && j < 1000;)
		{
			int temp = ByteFormatter.unsigned(i);
			String tempStr = (new BigInteger((new StringBuilder()).append("").append(temp).toString())).toString(16);
			System.out.print((new StringBuilder()).append(TextUtils.padString(tempStr, 2, '0', true)).append(" ").toString());
			i = inputStream.read();
			j++;
			if((j & 0x1f) == 0)
			{
				System.out.println();
			}
		}

	}

	private static void reportConnectionLost(ConnectionError error)
	{
		System.out.println((new StringBuilder()).append("Connection Lost: ").append(error.message).toString());
	}

	public final void addListener(ValueListener3 listener)
	{
		if(!$assertionsDisabled && thread.isAlive())
		{
			throw new AssertionError();
		} else
		{
			listeners.add(listener);
			return;
		}
	}

	public final void stop()
	{
		// Only silences the console reports; the read loop keeps running and listeners are still
		// told of the failure.
		stopped = true;
	}

	public static List getListeners(HF dest)
	{
		return dest.listeners;
	}

	public static Class loadClass(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch(ClassNotFoundException e)
		{
			throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
		}
	}

	public static Class classRef;
	public static final boolean $assertionsDisabled = !(classRef == null ? classRef = loadClass("unnamed.HF") : classRef).desiredAssertionStatus();
}
