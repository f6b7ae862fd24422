/*
 * Holds the settings used to render documents: template files, logo files, boleto paths, a
 * parameter map, a footer subreport file and a reduced-layout flag, each a plain mutable field
 * behind accessors. The accessors that take a UCpfCnpj ignore it, so every document shares the
 * same dame, subdame and logo. getLogo falls back to the default logo, getParametros creates its
 * map on first read, and getPastaArtefatos is derived from the dame file, so setDame must run
 * before it.
 */
package br.com.zenmeren.dame;

import br.com.zenmeren.util.UCpfCnpj;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ConfigDame  {
	
	
	private File dame;
	private File subdame;
	private File logoPadrao;
	private File logo;
	private String pathLogoBoleto;
	private String pathJasperBoleto;
	private String pathJasperBoletoBrasal;

	private String pathImgAdicionalBoleto;
	private String classBoleto;
	private Map<String, Object> parametros;
	private File subDadfeGeracaoFooter;
	
	private String informativoBoleto;
	
	private boolean gerarDanfceReduzida;
	
	public File getLogoPadrao() {
		return this.logoPadrao;
	}

	public void setLogoPadrao(File logoPadrao) {
		this.logoPadrao = logoPadrao;
	}

	/**
	 * The documento argument is not used; one file is returned for every document.
	 */
	public File getDame(UCpfCnpj documento) {
		
		return this.dame;
	}
	
	public File getSubdame(UCpfCnpj documento) {
		
		return this.subdame;
	}

	public void setDame(UCpfCnpj documento,File dame) {
		this.dame = dame;		
	}
	
	public void setSubdame(UCpfCnpj documento,File subdame) {
		this.subdame = subdame;		
	}

	/**
	 * A null logo, including one cleared with setLogo(doc, null), makes the default logoPadrao the
	 * result.
	 */
	public File getLogo(UCpfCnpj documento) {
		
		return this.logo == null ? this.logoPadrao : this.logo;
	}

	public void setLogo(UCpfCnpj documento,File logo) {
		this.logo = logo;		
	}

	public Map<String, Object> getParametros() {
		// Creates and keeps an empty HashMap on first read, so callers can put entries into the
		// returned map; after setParametros(null) the next read starts a fresh map.
		if (this.parametros == null) this.parametros = new HashMap<String, Object>();
		return parametros;
	}

	public void setParametros(Map<String, Object> parametros) {
		this.parametros = parametros;
	}

	public String getPathLogoBoleto() {
		return this.pathLogoBoleto;
	}

	public void setPathLogoBoleto(String pathLogoBoleto) {
		this.pathLogoBoleto = pathLogoBoleto;
	}

	public String getPathJasperBoleto() {
		return this.pathJasperBoleto;
	}

	public void setPathJasperBoleto(String pathJasperBoleto) {
		this.pathJasperBoleto = pathJasperBoleto;
	}

	public String getClassBoleto() {
		return this.classBoleto;
	}

	public void setClassBoleto(String classBoleto) {
		this.classBoleto = classBoleto;
	}

	public String getPathImgAdicionalBoleto() {
		return this.pathImgAdicionalBoleto;
	}

	public void setPathImgAdicionalBoleto(String pathImgAdicionalBoleto) {
		this.pathImgAdicionalBoleto = pathImgAdicionalBoleto;
	}

	public File getSubDadfeGeracaoFooter() {
		return this.subDadfeGeracaoFooter;
	}

	public void setSubDadfeGeracaoFooter(File subDadfeGeracaoFooter) {
		this.subDadfeGeracaoFooter = subDadfeGeracaoFooter;
	}

	public String getPathJasperBoletoBrasal() {
		return this.pathJasperBoletoBrasal;
	}

	public void setPathJasperBoletoBrasal(String pathJasperBoletoBrasal) {
		this.pathJasperBoletoBrasal = pathJasperBoletoBrasal;
	}
	
	/**
	 * Returns the same file as getDame; the cpfCnpj argument is ignored.
	 */
	public File getDameCancelada(UCpfCnpj cpfCnpj) {
		return this.dame;
	}

	/**
	 * Throws NullPointerException when dame was never set, and returns null when the dame path has
	 * no parent component.
	 */
	public File getPastaArtefatos() {
		return this.dame.getParentFile();
	}

	public String getInformativoBoleto() {
		return this.informativoBoleto;
	}

	public void setInformativoBoleto(String informativoBoleto) {
		this.informativoBoleto = informativoBoleto;
	}

	public boolean isGerarDanfceReduzida() {
		return this.gerarDanfceReduzida;
	}

	public void setGerarDanfceReduzida(boolean gerarDanfceReduzida) {
		this.gerarDanfceReduzida = gerarDanfceReduzida;
	}
	
	
			
}
