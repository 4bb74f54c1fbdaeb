// Stand-in for the FenteNix payment SDK (not available here): how the cashier screens are shown.
package com.fentenix.interfaces.network.protocol.schemas;

public class View_Schema {
	public int LeadRegFlag;
	public int PayHubLeadFlag;

	public int getLeadRegFlag() {
		return LeadRegFlag;
	}
}
