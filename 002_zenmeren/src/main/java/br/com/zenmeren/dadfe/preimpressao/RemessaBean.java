package br.com.zenmeren.dadfe.preimpressao;

/**
 * Representa a remessa de um pedido de venda.
 */
public class RemessaBean
{
    private String idRemessa;
    private Integer itens;
    /**
     * A null volume is allowed. Such a remessa adds nothing to the total volume in
     * PreImpressaoBean.
     */
    private Integer volume;
    /**
     * A null numeroNfe is allowed. Such a remessa is left out of the totalNf count in
     * PreImpressaoBean.
     */
    private Long numeroNfe;
    private String pedido;
    private String agrupamento;
    private String observacao;
    
    /**
     * Construtor sem parametros.
     */
    public RemessaBean()
    {
	// Leaves every field null.
	super();
    }
    
    /**   
     * Construtor com parâmetros.
     * @param idRemessa chave da remessa
     * @param itens  Qtd itens
     * @param volume Qtd volumes
     * @param numeroNfe numero da nota fiscal
     * @param pedido numero do pedido
     * @param agrupamento campo agrupamento
     * @param observacao observação do pedido
     */
    public RemessaBean(String idRemessa, Integer itens, Integer volume, Long numeroNfe, String pedido,
	    String agrupamento, String observacao)
    {
	super();
	// Every argument is stored as given through its setter, nulls included. No argument is checked
	// or converted.
	this.setIdRemessa(idRemessa);
	this.setItens(itens);
	this.setVolume(volume);
	this.setNumeroNfe(numeroNfe);
	this.setPedido(pedido);
	this.setAgrupamento(agrupamento);
	this.setObservacao(observacao);
    }

    /**
     * @return the idRemessa
     */
    public String getIdRemessa()
    {
	return idRemessa;
    }

    /**
     * @param idRemessa the idRemessa to set
     */
    public void setIdRemessa(String idRemessa)
    {
	this.idRemessa = idRemessa;
    }

    /**
     * @return the itens
     */
    public Integer getItens()
    {
	return itens;
    }

    /**
     * @param itens the itens to set
     */
    public void setItens(Integer itens)
    {
	this.itens = itens;
    }

    /**
     * @return the volume
     */
    public Integer getVolume()
    {
	return volume;
    }

    /**
     * @param volume the volume to set
     */
    public void setVolume(Integer volume)
    {
	this.volume = volume;
    }

    /**
     * @return the numeroNfe
     */
    public Long getNumeroNfe()
    {
	return numeroNfe;
    }

    /**
     * @param numeroNfe the numeroNfe to set
     */
    public void setNumeroNfe(Long numeroNfe)
    {
	this.numeroNfe = numeroNfe;
    }

    /**
     * @return the pedido
     */
    public String getPedido()
    {
	return pedido;
    }

    /**
     * @param pedido the pedido to set
     */
    public void setPedido(String pedido)
    {
	this.pedido = pedido;
    }

    /**
     * @return the agrupamento
     */
    public String getAgrupamento()
    {
	return agrupamento;
    }

    /**
     * @param agrupamento the agrupamento to set
     */
    public void setAgrupamento(String agrupamento)
    {
	this.agrupamento = agrupamento;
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

}
