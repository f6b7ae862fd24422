/*
 * JPA entity for the papel table, keyed by the role name and cached read-only by Hibernate. The
 * nested PAPEL enum pairs each constant with the name stored in that key, and equals lets an
 * entity match either another EPapel or a PAPEL constant by that name.
 */
package br.com.zenmeren.nfe.entidade;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.proxy.HibernateProxyHelper;
import org.utils.core.domain.base.TransferObject;

@Cache(usage = CacheConcurrencyStrategy.READ_ONLY)
@Entity
@Table(name = "papel")
public class EPapel extends TransferObject<String>{

    private static final long serialVersionUID = -1570127533601347371L;

    /**
     * Each constant's nome is the value compared against the nome_papel column; the longest,
     * ppl_recebe_cloud, has exactly the 16 characters the column allows.
     */
    public enum PAPEL {
	ADM("ppl_adm"),
	GERENTE("ppl_gerente"),
	FATURISTA("ppl_faturista"),
	CONFERENTE("ppl_conferente"),
	MONITOR("ppl_monitor"),
	REMETENTE("ppl_remetente"),
	TRANSPORTADOR("ppl_transp"),
	SAC("ppl_sac"),
	RELATORIOS("ppl_relatorios"),
	RECEBE_CLOUD("ppl_recebe_cloud");

	private final String nome;

	PAPEL(String nome) {
	    this.nome = nome;
	}

	public String getNome() {
	    return this.nome;
	}

    }

    private String nome;
    private String descricao;

    /**
     * The identifier is not a separate field: it is read through getNome, so it is null until a
     * name is set.
     */
    @Override
    @Transient
    public String getId() {
	return getNome();
    }

    @Id
    @Column(name="nome_papel" , length=16)
    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    @Column(name="descricao")
    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public boolean equals(Object obj) {
	boolean retorno = false;

	// Classes are compared through HibernateProxyHelper so a lazy proxy is not initialised just to
	// learn its real class.
	if ((obj != null) && (HibernateProxyHelper.getClassWithoutInitializingProxy(obj).isAssignableFrom(HibernateProxyHelper.getClassWithoutInitializingProxy(this)))
		&& (obj instanceof EPapel)) {
	    EPapel epapel = (EPapel) obj;

	    if (epapel.getNome() != null && this.getNome() != null
		    && epapel.getNome().equals(this.getNome())) {
		retorno = true;
	    }
	}

	// An EPapel named ppl_adm equals PAPEL.ADM here; two null names never match in either branch.
	if ((obj != null) && (obj instanceof PAPEL)) {
	    PAPEL papel2 = (PAPEL) obj;

	    if (papel2.getNome() != null && this.getNome() != null
		    && papel2.getNome().equals(this.getNome())) {
		retorno = true;
	    }
	}

	return retorno;
    }

    @Override
    public int hashCode() {
	// Hashing starts from the class name and adds the name only when present, so unnamed instances
	// of the same class share one hash.
	HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(23, 37)
		.append(this.getClass().getName());
	if (this.getNome() != null) {
	    hashCodeBuilder.append("[nome: ").append(this.getNome())
		    .append("]");
	}

	return hashCodeBuilder.toHashCode();
    }

    @Override
    public String toString() {
	ToStringBuilder toStringBuilder = new ToStringBuilder(this);
	if (this.getNome() != null) {
	    toStringBuilder.append("[papel: ").append(this.getNome())
		    .append("]");
	}

	return toStringBuilder.toString();
    }
}
