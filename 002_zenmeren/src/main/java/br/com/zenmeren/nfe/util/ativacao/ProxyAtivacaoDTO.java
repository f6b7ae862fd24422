/*
 * Holds the proxy settings as final fields set once in the constructor, with no setters. Its
 * getters mirror the proxy accessors that AtivacaoHttpClient reads from its own DTO.
 */
package br.com.zenmeren.nfe.util.ativacao;

public class ProxyAtivacaoDTO {
	private final Boolean usarProxy;
	private final Integer proxyPort;
	private final Boolean proxyAuth;
	private final String proxyHost;
	private final String proxyUser;
	private final String proxyPass;
	private final Boolean proxyNtlm;
	private final Boolean proxyForcarHeader;

	/**
	 * proxyNtlm and forcarHeader arrive as primitive booleans, so their getters never return null.
	 * The other Boolean and Integer fields keep whatever the caller passed, including null, which
	 * would throw if unboxed.
	 */
	public ProxyAtivacaoDTO(Boolean usarProxy, Integer proxyPort, Boolean proxyAuth, String proxyHost, String proxyUser, String proxyPass, boolean proxyNtlm, boolean forcarHeader) {
		this.usarProxy = usarProxy;
		this.proxyPort = proxyPort;
		this.proxyAuth = proxyAuth;
		this.proxyHost = proxyHost;
		this.proxyUser = proxyUser;
		this.proxyPass = proxyPass;
		this.proxyNtlm = proxyNtlm;
		this.proxyForcarHeader = forcarHeader;
	}
	
	
	public Boolean getUsarProxy() {
		return usarProxy;
	}

	public Integer getProxyPort() {
		return proxyPort;
	}

	public Boolean getProxyAuth() {
		return proxyAuth;
	}

	public String getProxyHost() {
		return proxyHost;
	}

	public String getProxyUser() {
		return proxyUser;
	}

	public String getProxyPass() {
		return proxyPass;
	}

	public Boolean getProxyNtlm() {
		return proxyNtlm;
	}

	public Boolean getProxyForcarHeader() {
		return proxyForcarHeader;
	}
}
