package br.com.zenmeren.dadfe.preimpressao.ordemColeta;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Representa o objeto Json da ordem de coleta.
 */
public class OrdemColetaBean
{

    
    /**
     * cabecalho, cliente and produtos start as non-null empty objects. The setters still accept
     * null.
     */
    private CabecalhoColetaBean cabecalho = new CabecalhoColetaBean();
	private String protocolo;
	private String dataProtocolo;
	private String numeroNota;
	private String nnfd;
	private String dataNfd;
	private OrdemColetaClienteBean cliente = new OrdemColetaClienteBean();
	private List<OrdemColetaProdutoBean> produtos = new ArrayList<>();
	private String valorTotalProduto;
	private String valorTotal;
    private String dataLiberacaoColeta;

	public CabecalhoColetaBean getCabecalho()
	{
		return cabecalho;
	}

	public void setCabecalho(CabecalhoColetaBean cabecalho)
	{
		this.cabecalho = cabecalho;
	}

	/**
	 * @return the protocolo
	 */
	public String getProtocolo()
	{
		return protocolo;
	}

	/**
	 * @param protocolo the protocolo to set
	 */
	public void setProtocolo(String protocolo)
	{
		this.protocolo = protocolo;
	}

	/**
	 * @return the dataProtocolo
	 */
	public String getDataProtocolo()
	{
		return dataProtocolo;
	}

	/**
	 * @param dataProtocolo the dataProtocolo to set
	 */
	public void setDataProtocolo(String dataProtocolo)
	{
		this.dataProtocolo = dataProtocolo;
	}

	/**
	 * @return the numeroNota
	 */
	public String getNumeroNota()
	{
		return numeroNota;
	}

	/**
	 * @param numeroNota the numeroNota to set
	 */
	public void setNumeroNota(String numeroNota)
	{
		this.numeroNota = numeroNota;
	}

	/**
	 * @return the nnfd
	 */
	public String getNnfd()
	{
		return nnfd;
	}

	/**
	 * @param nnfd the nnfd to set
	 */
	public void setNnfd(String nnfd)
	{
		this.nnfd = nnfd;
	}

	/**
	 * @return the dataNfd
	 */
	public String getDataNfd()
	{
		return dataNfd;
	}

	/**
	 * @param dataNfd the dataNfd to set
	 */
	public void setDataNfd(String dataNfd)
	{
		this.dataNfd = dataNfd;
	}

	/**
	 * @return the cliente
	 */
	public OrdemColetaClienteBean getCliente()
	{
		return cliente;
	}

	/**
	 * @param cliente the cliente to set
	 */
	public void setCliente(OrdemColetaClienteBean cliente)
	{
		this.cliente = cliente;
	}

	/**
	 * @return the produtos
	 */
	public List<OrdemColetaProdutoBean> getProdutos()
	{
		return produtos;
	}

	/**
	 * @param produtos the produtos to set
	 */
	public void setProdutos(List<OrdemColetaProdutoBean> produtos)
	{
		this.produtos = produtos;
	}

	/**
	 * @return the valorTotalProduto
	 */
	public String getValorTotalProduto()
	{
		return valorTotalProduto;
	}

	/**
	 * @param valorTotalProduto the valorTotalProduto to set
	 */
	public void setValorTotalProduto(String valorTotalProduto)
	{
		this.valorTotalProduto = valorTotalProduto;
	}

	/**
	 * @return the valorTotal
	 */
	public String getValorTotal()
	{
		return valorTotal;
	}

	/**
	 * @param valorTotal the valorTotal to set
	 */
	public void setValorTotal(String valorTotal)
	{
		this.valorTotal = valorTotal;
	}

    /**
     * @return the dataLiberacaoColeta
     */
    public String getDataLiberacaoColeta()
    {
        return dataLiberacaoColeta;
    }

    /**
     * @param dataLiberacaoColeta the dataLiberacaoColeta to set
     */
    public void setDataLiberacaoColeta(String dataLiberacaoColeta)
    {
        this.dataLiberacaoColeta = dataLiberacaoColeta;
    }

	/**
	 * Equality covers every field, including the nested cabecalho, cliente and produtos list.
	 * Whether two instances with equal nested data compare equal therefore depends on those
	 * classes' own equals.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		
		// The exact class must match, so an instance of a subclass is never equal to an instance
		// of this class.
		if (obj == null || obj.getClass() != this.getClass()) {
			return false;
		}

		OrdemColetaBean coleta = (OrdemColetaBean) obj;
		// EqualsBuilder.reflectionEquals compares all non-static, non-transient fields. A field
		// added later joins the comparison without any change here.
		return EqualsBuilder.reflectionEquals(this, coleta);
	}

	/**
	 * Built from the same fields as equals, which keeps the two consistent. Changing any field, or
	 * the contents of produtos, changes the hash. An instance should not be mutated while it is
	 * held in a hash-based set or used as a map key.
	 */
	@Override
    public int hashCode() {
		return HashCodeBuilder.reflectionHashCode(this);
	}
}
