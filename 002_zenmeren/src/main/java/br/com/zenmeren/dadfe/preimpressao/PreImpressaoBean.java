package br.com.zenmeren.dadfe.preimpressao;

import br.com.zenmeren.dadfe.preimpressao.ordemColeta.OrdemColetaBean;
import br.com.zenmeren.dadfe.preimpressao.resumo.ResumoColetaBean;
import br.com.zenmeren.dadfe.preimpressao.venda.VendaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe que representa o objeto Json da pre impressao.
 */
public class PreImpressaoBean
{
	private String cabecalho;
	private String titulo;
	private String empresa;
	private String cliente;
	private String itinerario;
	private String razaoSocialTransportador;
	private String documentoTransportador;
	private String motorista;
	private String veiculo;
	private String numeroTransporte;
	private String numeroSequencial;
	private String codigoBarras;
	private String endereco;
	private String observacao;
	/**
	 * Starts as an empty list so the derived totals below can be read without calling the setter
	 * first. Both totals stream over this list, so it must not be null when either one is first
	 * computed.
	 */
	private List<RemessaBean> remessas = new ArrayList<>();
	private String dataReImpressao;
	private String roteiro;
	/**
	 * totalNf and totalVolume stay null until they are set or first read. Null means "derive from
	 * remessas".
	 */
	private Long totalNf;
	private Integer totalVolume;
	private List<OrdemColetaBean> ordensColeta;
	private List<VendaBean> vendas;
	/**
	 * Unlike ordensColeta and vendas, resumo has no default and stays null until it is set.
	 */
	private ResumoColetaBean resumo;

	/**
	 * @return the cabecalho
	 */
	public String getCabecalho()
	{
		return cabecalho;
	}

	/**
	 * @param cabecalho the cabecalho to set
	 */
	public void setCabecalho(String cabecalho)
	{
		this.cabecalho = cabecalho;
	}

	/**
	 * @return the titulo
	 */
	public String getTitulo()
	{
		return titulo;
	}

	/**
	 * @param titulo the titulo to set
	 */
	public void setTitulo(String titulo)
	{
		this.titulo = titulo;
	}

	/**
	 * @return the empresa
	 */
	public String getEmpresa()
	{
		return empresa;
	}

	/**
	 * @param empresa the empresa to set
	 */
	public void setEmpresa(String empresa)
	{
		this.empresa = empresa;
	}

	/**
	 * @return the cliente
	 */
	public String getCliente()
	{
		return cliente;
	}

	/**
	 * @param cliente the cliente to set
	 */
	public void setCliente(String cliente)
	{
		this.cliente = cliente;
	}

	/**
	 * @return the itinerario
	 */
	public String getItinerario()
	{
		return itinerario;
	}

	/**
	 * @param itinerario the itinerario to set
	 */
	public void setItinerario(String itinerario)
	{
		this.itinerario = itinerario;
	}

	/**
	 * @return the razaoSocialTransportador
	 */
	public String getRazaoSocialTransportador()
	{
		return razaoSocialTransportador;
	}

	/**
	 * @param razaoSocialTransportador the razaoSocialTransportador to set
	 */
	public void setRazaoSocialTransportador(String razaoSocialTransportador)
	{
		this.razaoSocialTransportador = razaoSocialTransportador;
	}

	/**
	 * @return the documentoTransportador
	 */
	public String getDocumentoTransportador()
	{
		return documentoTransportador;
	}

	/**
	 * @param documentoTransportador the documentoTransportador to set
	 */
	public void setDocumentoTransportador(String documentoTransportador)
	{
		this.documentoTransportador = documentoTransportador;
	}

	/**
	 * @return the motorista
	 */
	public String getMotorista()
	{
		return motorista;
	}

	/**
	 * @param motorista the motorista to set
	 */
	public void setMotorista(String motorista)
	{
		this.motorista = motorista;
	}

	/**
	 * @return the veiculo
	 */
	public String getVeiculo()
	{
		return veiculo;
	}

	/**
	 * @param veiculo the veiculo to set
	 */
	public void setVeiculo(String veiculo)
	{
		this.veiculo = veiculo;
	}

	/**
	 * @return the numeroTransporte
	 */
	public String getNumeroTransporte()
	{
		return numeroTransporte;
	}

	/**
	 * @param numeroTransporte the numeroTransporte to set
	 */
	public void setNumeroTransporte(String numeroTransporte)
	{
		this.numeroTransporte = numeroTransporte;
	}

	/**
	 * @return the numeroSequencial
	 */
	public String getNumeroSequencial()
	{
		return numeroSequencial;
	}

	/**
	 * @param numeroSequencial the numeroSequencial to set
	 */
	public void setNumeroSequencial(String numeroSequencial)
	{
		this.numeroSequencial = numeroSequencial;
	}

	/**
	 * @return the codigoBarras
	 */
	public String getCodigoBarras()
	{
		return codigoBarras;
	}

	/**
	 * @param codigoBarras the codigoBarras to set
	 */
	public void setCodigoBarras(String codigoBarras)
	{
		this.codigoBarras = codigoBarras;
	}

	/**
	 * @return the endereco
	 */
	public String getEndereco()
	{
		return endereco;
	}

	/**
	 * @param endereco the endereco to set
	 */
	public void setEndereco(String endereco)
	{
		this.endereco = endereco;
	}

	/**
	 * @return the observacao
	 */
	public String getObservacao()
	{
		return observacao;
	}

	/**
	 * @param observacao the observacao to set
	 */
	public void setObservacao(String observacao)
	{
		this.observacao = observacao;
	}

	/**
	 * @return the remessas
	 */
	public List<RemessaBean> getRemessas()
	{
		return remessas;
	}

	/**
	 * @param remessas the remessas to set
	 */
	public void setRemessas(List<RemessaBean> remessas)
	{
		this.remessas = remessas;
	}

	/**
	 * @return the dataReImpressao
	 */
	public String getDataReImpressao()
	{
		return dataReImpressao;
	}

	/**
	 * @param dataReImpressao the dataReImpressao to set
	 */
	public void setDataReImpressao(String dataReImpressao)
	{
		this.dataReImpressao = dataReImpressao;
	}

	/**
	 * @return the roteiro
	 */
	public String getRoteiro()
	{
		return roteiro;
	}

	/**
	 * @param roteiro the roteiro to set
	 */
	public void setRoteiro(String roteiro)
	{
		this.roteiro = roteiro;
	}

	/**
	 * @return the totalVolume
	 */
	public Integer getTotalVolume()
	{
		// This is computed once and then cached. Remessas added or changed later are not reflected
		// until setTotalVolume(null) clears the cache. Remessas with a null volume are skipped,
		// and an empty list gives 0. Example: volumes 3, null and 5 give 8.
		if (totalVolume == null)
		{
			totalVolume = remessas.stream().filter(remessa -> remessa.getVolume() != null).map(RemessaBean::getVolume)
					.reduce(0, Integer::sum);
		}

		return totalVolume;
	}

	/**
	 * @param totalVolume the totalVolume to set
	 */
	public void setTotalVolume(Integer totalVolume)
	{
		this.totalVolume = totalVolume;
	}

	/**
	 * @return the totalNf
	 */
	public Long getTotalNf()
	{
		// This counts remessas that have an NF number. It does not count distinct numbers: 10, 10
		// and null give 2. The result is cached the same way as totalVolume and can be cleared
		// with setTotalNf(null).
		if (totalNf == null)
		{
			totalNf = remessas.stream().filter(remessa -> remessa.getNumeroNfe() != null).count();
		}

		return totalNf;
	}

	/**
	 * @param totalNf the totalNf to set
	 */
	public void setTotalNf(Long totalNf)
	{
		this.totalNf = totalNf;
	}

	/**
	 * @return the ordensColeta
	 */
	public List<OrdemColetaBean> getOrdensColeta()
	{
		// Created on first read so callers can add to the returned list. A null passed to the
		// setter is replaced by a new empty list on the next read.
		if (ordensColeta == null)
		{
			ordensColeta = new ArrayList<>();
		}

		return ordensColeta;
	}

	/**
	 * @param ordensColeta the ordensColeta to set
	 */
	public void setOrdensColeta(List<OrdemColetaBean> ordensColeta)
	{
		this.ordensColeta = ordensColeta;
	}

	/**
	 * @return the resumo
	 */
	public ResumoColetaBean getResumo()
	{
		return resumo;
	}

	/**
	 * @param resumo the resumo to set
	 */
	public void setResumo(ResumoColetaBean resumo)
	{
		this.resumo = resumo;
	}

	/**
	 * @return the vendas
	 */
	public List<VendaBean> getVendas()
	{
		// Created on first read, like ordensColeta. A null set through the setter becomes a new
		// empty list here.
		if (vendas == null)
		{
			vendas = new ArrayList<>();
		}

		return vendas;
	}

	/**
	 * @param vendas the vendas to set
	 */
	public void setVendas(List<VendaBean> vendas)
	{
		this.vendas = vendas;
	}
}
