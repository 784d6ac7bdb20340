/*
 * Stand-in for the remote STA transfer server and CKM text-mining server: a small Axis 1.4 SOAP
 * server (namespace urn:TrsCKM, requests posted to "/") that plays both roles for the client and
 * its tests. Not the real servers; its analyses are deliberately simple.
 */
package standin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

import org.apache.axis.configuration.FileProvider;
import org.apache.axis.transport.http.SimpleAxisServer;
import org.apache.axis.transport.http.SimpleAxisWorker;

/**
 * Starts the stand-in server: Axis's SimpleAxisServer worker behind an accept loop that turns the
 * client's chunked request bodies into Content-Length bodies (SimpleAxisWorker reads only those).
 * Usage: StandInServer [port] [dataFolder] [user] [password] — defaults 8000, ./standin-data,
 * admin, admin. Listens on 127.0.0.1 only.
 */
public class StandInServer {

	private final SimpleAxisServer axisServer = new SimpleAxisServer();
	private ServerState state;
	private ServerSocket serverSocket;
	private Thread acceptThread;
	private volatile boolean running;

	public static void main(String[] args) throws Exception {
		int _iPort = args.length > 0 ? Integer.parseInt(args[0]) : 8000;
		File _dataDir = new File(args.length > 1 ? args[1] : "standin-data");
		String _sUser = args.length > 2 ? args[2] : "admin";
		String _sPassword = args.length > 3 ? args[3] : "admin";
		final StandInServer _server = new StandInServer();
		_server.start(_iPort, _dataDir, _sUser, _sPassword);
		System.out.println("stand-in server listening on 127.0.0.1:" + _server.getPort() + ", data " + _dataDir.getAbsolutePath());
		Runtime.getRuntime().addShutdownHook(new Thread() {
			public void run() {
				_server.stop();
			}
		});
		_server.acceptThread.join();
	}

	/** Opens the state in _dataDir (its first user is _sUser/_sPassword) and starts listening; port 0 = any free port. */
	public void start(int _iPort, File _dataDir, String _sUser, String _sPassword) throws Exception {
		state = ServerState.open(_dataDir, _sUser, _sPassword);
		InputStream _wsdd = StandInServer.class.getResourceAsStream("/standin/server-config.wsdd");
		axisServer.setMyConfig(new FileProvider(_wsdd));
		serverSocket = new ServerSocket(_iPort, 50, InetAddress.getByName("127.0.0.1"));
		axisServer.setServerSocket(serverSocket);
		// the servers of one JVM share Axis's engine: each call finds its state by port (TrsCKMService.current())
		ServerState.register(getPort(), state);
		running = true;
		acceptThread = new Thread("standin-accept") {
			public void run() {
				acceptLoop();
			}
		};
		acceptThread.setDaemon(true);
		acceptThread.start();
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	public void stop() {
		running = false;
		try {
			serverSocket.close();
		} catch (IOException e) {
			// already closed
		}
		state.save();
	}

	private void acceptLoop() {
		while (running) {
			final Socket _socket;
			try {
				_socket = serverSocket.accept();
			} catch (IOException e) {
				if (running) {
					e.printStackTrace();
				}
				return;
			}
			Thread _t = new Thread("standin-worker") {
				public void run() {
					try {
						new SimpleAxisWorker(axisServer, new DechunkedSocket(_socket)).execute();
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						try {
							_socket.close();
						} catch (IOException e) {
							// ignore
						}
					}
				}
			};
			_t.setDaemon(true);
			_t.start();
		}
	}

	/** A socket whose input is the request with a chunked body rewritten to a Content-Length body. */
	static class DechunkedSocket extends Socket {
		private final Socket socket;
		private final InputStream in;

		DechunkedSocket(Socket _socket) throws IOException {
			this.socket = _socket;
			this.in = new ByteArrayInputStream(dechunk(_socket.getInputStream()));
		}

		public InputStream getInputStream() {
			return in;
		}

		public OutputStream getOutputStream() throws IOException {
			return socket.getOutputStream();
		}

		public InetAddress getInetAddress() {
			return socket.getInetAddress();
		}

		public InetAddress getLocalAddress() {
			return socket.getLocalAddress();
		}

		public int getPort() {
			return socket.getPort();
		}

		public int getLocalPort() {
			return socket.getLocalPort();
		}

		public synchronized void setSoTimeout(int _iTimeout) throws SocketException {
			socket.setSoTimeout(_iTimeout);
		}

		public synchronized void close() throws IOException {
			socket.close();
		}
	}

	/** Reads one HTTP request; a chunked body is joined and announced with Content-Length. */
	static byte[] dechunk(InputStream _in) throws IOException {
		StringBuilder _head = new StringBuilder();
		String _sLine;
		boolean _bChunked = false;
		int _iLength = -1;
		while ((_sLine = readLine(_in)) != null && _sLine.length() > 0) {
			String _sLower = _sLine.toLowerCase();
			if (_sLower.startsWith("transfer-encoding:") && _sLower.contains("chunked")) {
				_bChunked = true;
				continue;
			}
			if (_sLower.startsWith("content-length:")) {
				_iLength = Integer.parseInt(_sLine.substring(15).trim());
				continue;
			}
			_head.append(_sLine).append("\r\n");
		}
		ByteArrayOutputStream _body = new ByteArrayOutputStream();
		if (_bChunked) {
			while (true) {
				String _sSize = readLine(_in);
				if (_sSize == null) {
					break;
				}
				int _iSemi = _sSize.indexOf(';');
				int _iSize = Integer.parseInt((_iSemi >= 0 ? _sSize.substring(0, _iSemi) : _sSize).trim(), 16);
				if (_iSize == 0) {
					while ((_sLine = readLine(_in)) != null && _sLine.length() > 0) {
						// trailers
					}
					break;
				}
				copy(_in, _body, _iSize);
				readLine(_in);
			}
		} else if (_iLength > 0) {
			copy(_in, _body, _iLength);
		}
		_head.append("Content-Length: ").append(_body.size()).append("\r\n\r\n");
		ByteArrayOutputStream _all = new ByteArrayOutputStream();
		_all.write(_head.toString().getBytes("ISO-8859-1"));
		_body.writeTo(_all);
		return _all.toByteArray();
	}

	private static void copy(InputStream _in, OutputStream _out, int _iCount) throws IOException {
		byte[] _buf = new byte[8192];
		while (_iCount > 0) {
			int _n = _in.read(_buf, 0, Math.min(_buf.length, _iCount));
			if (_n < 0) {
				throw new IOException("request body ended early");
			}
			_out.write(_buf, 0, _n);
			_iCount -= _n;
		}
	}

	private static String readLine(InputStream _in) throws IOException {
		ByteArrayOutputStream _line = new ByteArrayOutputStream();
		int _c;
		while ((_c = _in.read()) >= 0) {
			if (_c == '\n') {
				break;
			}
			if (_c != '\r') {
				_line.write(_c);
			}
		}
		if (_c < 0 && _line.size() == 0) {
			return null;
		}
		return _line.toString("ISO-8859-1");
	}
}
