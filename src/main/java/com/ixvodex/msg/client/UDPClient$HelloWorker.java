package com.ixvodex.msg.client;

public class UDPClient$HelloWorker implements Runnable {

	final UDPClient udpClient;

	public UDPClient$HelloWorker(UDPClient udpClient) {
		this.udpClient = udpClient;
	}

	@Override
	public void run() {
		while (udpClient.run) {
			try {
				udpClient.lastHelloWorkerTime = System.currentTimeMillis();

				try {
					Thread.sleep(3000);
				} catch (Throwable t) {
					t.printStackTrace();
				}

				if (udpClient.checkPauseUdp()) {
					UDPClient.log("[debug] HelloWorker pauseUdp");
					udpClient.pauseUdp();
				}
				if (System.currentTimeMillis() - udpClient.lastRequestTime > udpClient.config.getEchoTimeInterval() * 1000) {
					// 超过心跳间隔没有请求，发送一次心跳
					udpClient.hello("h");
				}

			} catch (Throwable t) {
				UDPClient.log("HelloWorker", t);
			}
		}
		UDPClient.log("HelloWorker stopped.");
	}

}
