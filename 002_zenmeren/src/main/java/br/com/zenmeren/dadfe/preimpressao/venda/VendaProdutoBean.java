package br.com.zenmeren.dadfe.preimpressao.venda;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Representa o objeto Json dos produtos da venda.
 */
public class VendaProdutoBean
{
    /**
     * Quantities and dates are kept as text, so equals compares them literally. "1" and "1.0", or
     * two date formats of the same day, count as different values.
     */
    private String quantidadeVolume;
    private String codigoMaterial;
    private String centroDistribuicao;
    private String descricaoMaterial;
    private String quantidadeRemessa;
    private String lote;
    private String dataValidade;

    /**
     * @return the quantidadeVolume
     */
    public String getQuantidadeVolume()
    {
        return quantidadeVolume;
    }

    /**
     * @param quantidadeVolume the quantidadeVolume to set
     */
    public void setQuantidadeVolume(String quantidadeVolume)
    {
        this.quantidadeVolume = quantidadeVolume;
    }

    /**
     * @return the codigoMaterial
     */
    public String getCodigoMaterial()
    {
        return codigoMaterial;
    }

    /**
     * @param codigoMaterial the codigoMaterial to set
     */
    public void setCodigoMaterial(String codigoMaterial)
    {
        this.codigoMaterial = codigoMaterial;
    }

    /**
     * @return the centroDistribuicao
     */
    public String getCentroDistribuicao()
    {
        return centroDistribuicao;
    }

    /**
     * @param centroDistribuicao the centroDistribuicao to set
     */
    public void setCentroDistribuicao(String centroDistribuicao)
    {
        this.centroDistribuicao = centroDistribuicao;
    }

    /**
     * @return the descricaoMaterial
     */
    public String getDescricaoMaterial()
    {
        return descricaoMaterial;
    }

    /**
     * @param descricaoMaterial the descricaoMaterial to set
     */
    public void setDescricaoMaterial(String descricaoMaterial)
    {
        this.descricaoMaterial = descricaoMaterial;
    }

    /**
     * @return the quantidadeRemessa
     */
    public String getQuantidadeRemessa()
    {
        return quantidadeRemessa;
    }

    /**
     * @param quantidadeRemessa the quantidadeRemessa to set
     */
    public void setQuantidadeRemessa(String quantidadeRemessa)
    {
        this.quantidadeRemessa = quantidadeRemessa;
    }

    /**
     * @return the lote
     */
    public String getLote()
    {
        return lote;
    }

    /**
     * @param lote the lote to set
     */
    public void setLote(String lote)
    {
        this.lote = lote;
    }

    /**
     * @return the dataValidade
     */
    public String getDataValidade()
    {
        return dataValidade;
    }

    /**
     * @param dataValidade the dataValidade to set
     */
    public void setDataValidade(String dataValidade)
    {
        this.dataValidade = dataValidade;
    }

    /**
     * Two products are equal only when every field matches. A field added later joins the
     * comparison automatically through reflection.
     */
    @Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		
		// The exact class must match, so a subclass instance is never equal to a VendaProdutoBean.
		if (obj == null || obj.getClass() != this.getClass()) {
			return false;
		}

		VendaProdutoBean produto = (VendaProdutoBean) obj;
		// reflectionEquals skips static and transient fields and treats two null values in the
		// same field as equal.
		return EqualsBuilder.reflectionEquals(this, produto);
	}

	/**
	 * Hash over the same fields as equals, keeping the two consistent. Changing any field after
	 * insertion into a hash-based set or map breaks lookups for that entry.
	 */
	@Override
    public int hashCode() {
		return HashCodeBuilder.reflectionHashCode(this);
	}
}
