/*
 * JPA entity for the parametros_cliente table holding three boolean flags, enviarNfe, enviarDanfe
 * and enviarBoleto, for one required client and an optional branch. The id comes from a database
 * sequence. Equality and hashing combine the inherited identity with client and branch and leave
 * the flags out, so toggling a flag never changes either.
 */
package br.com.zenmeren.nfe.entidade;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.utils.core.domain.base.TransferObject;

@Entity
@Table(name = "parametros_cliente")
public class EParametrosCliente
	extends TransferObject<Long> {

    private static final long serialVersionUID = -2130392819715803563L;

    /**
     * Mandatory at the database level through optional = false on its mapping; filial has no such
     * constraint and may be null.
     */
    private ECliente cliente;
    private EFilial filial;
    
    /**
     * Initialised to false so a new instance already satisfies the nullable=false columns without
     * any setter being called.
     */
    private Boolean enviarNfe = false;
    private Boolean enviarDanfe = false;
    private Boolean enviarBoleto = false;

    public EParametrosCliente() {
	super();
    }

    /**
     * allocationSize = 1 makes each insert take the next sequence value directly instead of
     * reserving a block of ids.
     */
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "seq_parametros_cliente")
    @SequenceGenerator(name = "seq_parametros_cliente", allocationSize = 1, sequenceName = "seq_parametros_cliente")
    @Column(name = "id_parametros_cliente")
    public Long getId() {
	return this.id;
    }

    @ManyToOne(optional = false)
    @JoinColumn(name = "cliente_id")
    public ECliente getCliente() {
        return this.cliente;
    }

    @ManyToOne
    @JoinColumn(name = "filial_id")
    public EFilial getFilial() {
        return this.filial;
    }

    @Column(nullable=false)
    public Boolean getEnviarNfe() {
        return this.enviarNfe;
    }
    
    @Column(nullable=false)
    public Boolean getEnviarDanfe() {
        return this.enviarDanfe;
    }

    @Column(nullable=false)
    public Boolean getEnviarBoleto() {
        return this.enviarBoleto;
    }

    public void setCliente(final ECliente cliente) {
        this.cliente = cliente;
    }

    public void setFilial(final EFilial filial) {
        this.filial = filial;
    }

    public void setEnviarNfe(final Boolean enviarNfe) {
        this.enviarNfe = enviarNfe;
    }
    
    public void setEnviarDanfe(final Boolean enviarDanfe) {
        this.enviarDanfe = enviarDanfe;
    }

    public void setEnviarBoleto(final Boolean enviarBoleto) {
        this.enviarBoleto = enviarBoleto;
    }

    @Override
    public int hashCode() {
	final int prime = 31;
	int result = super.hashCode();
	result = prime * result + ((this.cliente == null) ? 0 : this.cliente.hashCode());
	result = prime * result + ((this.filial == null) ? 0 : this.filial.hashCode());
	return result;
    }

    @Override
    public boolean equals(final Object obj) {
	if (this == obj) {
	    return true;
	}
	// The inherited comparison runs first and can reject; only then are the exact class, the
	// client and the branch compared, each null-safe.
	if (!super.equals(obj)) {
	    return false;
	}
	// An exact class match is required, so an instance of a subclass is never equal to this one.
	if (this.getClass() != obj.getClass()) {
	    return false;
	}
	final EParametrosCliente other = (EParametrosCliente) obj;
	if (this.cliente == null) {
	    if (other.cliente != null) {
		return false;
	    }
	} else if (!this.cliente.equals(other.cliente)) {
	    return false;
	}
	if (this.filial == null) {
	    if (other.filial != null) {
		return false;
	    }
	} else if (!this.filial.equals(other.filial)) {
	    return false;
	}
	return true;
    }
}
