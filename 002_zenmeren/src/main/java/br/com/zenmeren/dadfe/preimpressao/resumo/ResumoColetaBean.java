/*
 * Holds a collection summary that is serialized as JSON: a header, a carrier block, a list of
 * protocols and a total kept as text. The header, carrier and protocol list start non-null, so
 * callers can fill them in place, and each setter replaces them whole. Equality and hash code
 * cover every field by reflection, using each field value's own equals.
 */
package br.com.zenmeren.dadfe.preimpressao.resumo;

import br.com.zenmeren.dadfe.preimpressao.ordemColeta.CabecalhoColetaBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Classe que representa o objeto Json do resumo de coleta.
 */
public class ResumoColetaBean
{
    private CabecalhoColetaBean cabecalho = new CabecalhoColetaBean();
    private TransportadoraColetaBean transportadora = new TransportadoraColetaBean();
    /**
     * Starts empty rather than null, but setProtocolos can still store null, and the getter then
     * returns it as is.
     */
    private List<ProtocoloBean> protocolos = new ArrayList<>();
    private String total;
    
    public CabecalhoColetaBean getCabecalho()
    {
        return cabecalho;
    }

    public void setCabecalho(CabecalhoColetaBean cabecalho)
    {
        this.cabecalho = cabecalho;
    }

    /**
     * @return the transportadora
     */
    public TransportadoraColetaBean getTransportadora()
    {
        return transportadora;
    }

    /**
     * @param transportadora the transportadora to set
     */
    public void setTransportadora(TransportadoraColetaBean transportadora)
    {
        this.transportadora = transportadora;
    }

    /**
     * @return the protocolos
     */
    public List<ProtocoloBean> getProtocolos()
    {
        return protocolos;
    }

    /**
     * @param protocolos the protocolos to set
     */
    public void setProtocolos(List<ProtocoloBean> protocolos)
    {
        this.protocolos = protocolos;
    }

    /**
     * @return the total
     */
    public String getTotal()
    {
        return total;
    }

    /**
     * @param total the total to set
     */
    public void setTotal(String total)
    {
        this.total = total;
    }
    
    @Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		
		// Because this compares exact classes instead of using instanceof, a subclass instance
		// never equals a plain ResumoColetaBean.
		if (obj == null || obj.getClass() != this.getClass()) {
			return false;
		}

		ResumoColetaBean resumo = (ResumoColetaBean) obj;
		return EqualsBuilder.reflectionEquals(this, resumo);
	}

	@Override
    public int hashCode() {
		// Uses the same fields as equals, so equal summaries hash alike. Changing a field after
		// the object is put in a hash set changes its hash.
		return HashCodeBuilder.reflectionHashCode(this);
	}
    
}
